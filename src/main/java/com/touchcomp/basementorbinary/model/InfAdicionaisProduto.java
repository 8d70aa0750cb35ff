package com.touchcomp.basementorbinary.model;

public class InfAdicionaisProduto {
}
