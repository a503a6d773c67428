/*
 * Specializes the generic menu Tree for CategoryBean, adding no members of its own.
 */
package com.tt.nc.cm.model.category;

import com.tt.nc.menu.model.Tree;

public class CategoryTree extends Tree<CategoryBean> {

}
