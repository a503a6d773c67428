package com.travel.utils.common;

/**
 * The Class TestError.
 */
public class TestError {

}
