package com.touchcomp.touchvomodel.temp;

public class DTOSuiteUpdate {
}
