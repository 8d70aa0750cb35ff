package com.touchcomp.basementormessages;

public class MessagesBaseMentor {
}
