package com.touchcomp.basementorservice.clones.impl;

public class ClonePedido {
}
