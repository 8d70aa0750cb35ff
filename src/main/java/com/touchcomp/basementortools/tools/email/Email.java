package com.touchcomp.basementortools.tools.email;

public class Email {
}
