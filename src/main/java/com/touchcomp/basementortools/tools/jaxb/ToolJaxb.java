package com.touchcomp.basementortools.tools.jaxb;

public class ToolJaxb {
}
