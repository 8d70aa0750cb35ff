package com.touchcomp.basementorservice.helpers.impl.gradecor;

public class HelperGradeCor {
}
