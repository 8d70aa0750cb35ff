package com.touchcomp.basementorservice.service.impl.consultanfedestdocsdist;

public class ServiceConsultaNFeDestDocsDistImpl {
}
