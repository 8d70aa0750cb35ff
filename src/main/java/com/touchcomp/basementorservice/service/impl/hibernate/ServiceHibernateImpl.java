package com.touchcomp.basementorservice.service.impl.hibernate;

public class ServiceHibernateImpl {
}
