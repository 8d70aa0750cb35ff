/*
 * Wraps one search criterion as an option whose toString is the criterion's description, so a list
 * of options shows each one by that text.
 */
package com.touchcomp.basementortools.tools.converter.impl;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

/**
 * An operator offered by the search screen for a field.
 */
public class RestrictionOption {

    private final EnumConstantsCriteria restriction;

    public RestrictionOption(EnumConstantsCriteria restriction) {
        this.restriction = restriction;
    }

    public EnumConstantsCriteria getRestriction() {
        return restriction;
    }

    @Override
    public String toString() {
        return restriction.getDescricao();
    }
}
