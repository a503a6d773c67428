/*
 * Fixes the generic Node type to carry GroupModal values.
 */
package com.tt.nc.group.model;

import com.tt.nc.menu.model.Node;

public class GroupNode extends Node<GroupModal> {
}
