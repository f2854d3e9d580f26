package com.ixraren.protocols.sender;

public class ErrorResponseModel {
}
