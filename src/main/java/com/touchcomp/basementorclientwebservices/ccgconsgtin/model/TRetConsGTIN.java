package com.touchcomp.basementorclientwebservices.ccgconsgtin.model;

public class TRetConsGTIN {
}
