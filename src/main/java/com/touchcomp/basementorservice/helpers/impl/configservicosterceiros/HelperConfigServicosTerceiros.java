package com.touchcomp.basementorservice.helpers.impl.configservicosterceiros;

public class HelperConfigServicosTerceiros {
}
