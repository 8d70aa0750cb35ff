package com.touchcomp.basementorservice.components.coleta;

public class CompColeta {
}
