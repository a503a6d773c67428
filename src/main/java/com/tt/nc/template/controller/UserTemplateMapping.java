/*
 * Handles the test path under the Mapping prefix by returning the viewAssignedMenu view with an
 * empty model; the request argument goes unread.
 */
package com.tt.nc.template.controller;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("Mapping")
public class UserTemplateMapping {
	@RequestMapping("test")
	public ModelAndView assignedMenuTemp(HttpServletRequest request){
		
		ModelAndView modelAndView = new ModelAndView("viewAssignedMenu");
		return modelAndView;
	}
	
}
