package com.touchcomp.basementorservice.components.notapropria;

public class CompNotaPropriaEstoqueGrades {
}
