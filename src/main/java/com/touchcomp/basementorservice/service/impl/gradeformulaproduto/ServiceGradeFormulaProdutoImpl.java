package com.touchcomp.basementorservice.service.impl.gradeformulaproduto;

public class ServiceGradeFormulaProdutoImpl {
}
