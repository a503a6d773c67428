/*
 * Fixes the generic Tree type to hold GroupModal values.
 */
package com.tt.nc.group.model;

import com.tt.nc.menu.model.Tree;

public class GroupTree extends Tree<GroupModal>{
	
}
