package com.touchcomp.basementorservice.helpers.impl.planoconta;

public class HelperPlanoConta {
}
