package com.touchcomp.basementorbinary.model;

public class InfAdicionaisImagemPes {
}
