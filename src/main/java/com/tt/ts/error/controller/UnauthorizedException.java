package com.tt.ts.error.controller;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Exception to be thrown when request is invalid or unauthorized
 *
 */

@ResponseStatus(HttpStatus.UNAUTHORIZED)
public class UnauthorizedException extends RuntimeException {

	/**
	 * Fixed serial version, because RuntimeException is Serializable. The class adds no fields.
	 */
	private static final long serialVersionUID = 1L;

}
