// Stand-in for outside code (media library): a player event value.
package N

class c_2
