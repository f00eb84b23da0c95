// Stand-in for outside code (plugin internals): an ObjectInputStream.
package T1

class N_2(input: java.io.InputStream) : java.io.ObjectInputStream(input)
