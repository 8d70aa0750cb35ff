package com.touchcomp.basementorservice.service.impl.impostos.cbs.params;

public class SCompCBSParams {
}
