package network

/** The content server's envelope: {"errorCode":0,"errorMsg":"","data":{...}}; a null data means empty. */
class Resp<T>(var data: T?)
