package com.touchcomp.basementorservice.components.planoconta;

public class CompPlanoConta {
}
