package com.touchcomp.basementorservice.service.impl.servidorftp;

public class ServiceServidorFTPImpl {
}
