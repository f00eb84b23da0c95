// Stand-in for outside code (media library): a data source read as an InputStream.
package Q

class j_2(input: java.io.InputStream) : java.io.FilterInputStream(input)
