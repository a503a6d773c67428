/*
 * Chooses a view resolver per view name: names containing "jsp" go to the JSP resolver, all others
 * to the Tiles resolver.
 */
package com.tt.nc.core.resolver;

import java.util.Locale;

import org.springframework.web.servlet.View;
import org.springframework.web.servlet.ViewResolver;

/**
 * Custom Resolver to direct the appropriate View
 */
public class CustomViewResolver implements ViewResolver{
	 
    private ViewResolver jspResolver;
    private ViewResolver tilesResolver;

    @Override
    public View resolveViewName(String viewName, Locale locale) throws Exception {
         
        // Both setters must run before the first lookup, because an unset delegate makes its
        // branch throw a NullPointerException.
        if (viewName.indexOf("jsp") == -1)
            return tilesResolver.resolveViewName(viewName, locale);
        else
            return jspResolver.resolveViewName(viewName, locale);
    }
 
    public void setJspResolver(ViewResolver jspResolver) {
        this.jspResolver = jspResolver;
    }
 
    public void setTilesResolver(ViewResolver tilesResolver) {
        this.tilesResolver = tilesResolver;
    }
 
}
