package com.dl.shell.reflux.silentdownload;

class Placeholder {

}
