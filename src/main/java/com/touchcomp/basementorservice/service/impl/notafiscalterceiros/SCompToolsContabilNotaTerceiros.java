package com.touchcomp.basementorservice.service.impl.notafiscalterceiros;

public class SCompToolsContabilNotaTerceiros {
}
