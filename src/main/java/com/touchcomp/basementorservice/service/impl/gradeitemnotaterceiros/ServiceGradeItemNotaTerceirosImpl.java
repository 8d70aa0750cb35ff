package com.touchcomp.basementorservice.service.impl.gradeitemnotaterceiros;

public class ServiceGradeItemNotaTerceirosImpl {
}
