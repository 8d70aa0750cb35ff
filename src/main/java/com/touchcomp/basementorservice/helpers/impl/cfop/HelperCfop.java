package com.touchcomp.basementorservice.helpers.impl.cfop;

public class HelperCfop {
}
