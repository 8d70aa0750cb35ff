package com.touchcomp.basementorservice.components.eventocolaborador;

public class CompEventoColaboradorBase {
}
