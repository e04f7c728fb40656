// Stand-in for the services' transport error.
package com.ralnoro.services;

public class TransportException extends Exception
{
}
