package com.touchcomp.basementorservice.service.impl.notafiscalpropria;

public class SCompToolsContabilNotaPropria {
}
