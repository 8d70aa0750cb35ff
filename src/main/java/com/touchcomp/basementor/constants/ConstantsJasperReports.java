/*
 * Declares an interface that holds no constants and no methods.
 */
package com.touchcomp.basementor.constants;

public interface ConstantsJasperReports {
}
