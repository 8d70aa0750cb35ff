package com.touchcomp.basementorservice.dao.impl;

public class DaoOpcoesContabeisBaixaTitulosImpl {
}
