// Stand-in for the OWL-S API 1.1 class of this name, which no registry serves (see README, stubs/).
package org.mindswap.query;

/** Variable bindings; nothing of it is called here. */
public class ValueMap {
}
