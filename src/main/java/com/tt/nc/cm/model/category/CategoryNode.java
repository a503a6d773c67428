/*
 * Binds the generic menu Node to CategoryBean payloads, adding no members.
 */
package com.tt.nc.cm.model.category;

import com.tt.nc.menu.model.Node;

public class CategoryNode extends Node<CategoryBean> {

}
