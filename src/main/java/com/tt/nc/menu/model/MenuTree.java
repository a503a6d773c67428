package com.tt.nc.menu.model;

/**
 * MenuTree is responsible to generate Menu tree structure.
 * 
 *
 */
public class MenuTree extends Tree<PortalMenuBean> {

}
