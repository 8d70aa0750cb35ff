package com.touchcomp.basementor.capsules.impl;

public class CapsEmpresa {
}
