package com.touchcomp.basementorservice.service.impl.impostos.ibs.params;

public class SCompIBSParams {
}
