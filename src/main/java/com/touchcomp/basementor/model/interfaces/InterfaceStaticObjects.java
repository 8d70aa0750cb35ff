package com.touchcomp.basementor.model.interfaces;

public interface InterfaceStaticObjects {
}
