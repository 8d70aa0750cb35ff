package com.touchcomp.basementorservice.service.impl.borderochequesterceiros;

public class ServiceBorderoChequesTerceirosImpl {
}
