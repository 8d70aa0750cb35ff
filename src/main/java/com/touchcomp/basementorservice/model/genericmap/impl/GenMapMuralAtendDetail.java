package com.touchcomp.basementorservice.model.genericmap.impl;

public class GenMapMuralAtendDetail {
}
