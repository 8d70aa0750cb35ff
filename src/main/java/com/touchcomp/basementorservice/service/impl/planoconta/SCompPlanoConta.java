package com.touchcomp.basementorservice.service.impl.planoconta;

public class SCompPlanoConta {
}
