/*
 * An empty final class; it declares no resource identifiers.
 */
package com.dalvotix.forum;

public final class ResourceIds {
}
