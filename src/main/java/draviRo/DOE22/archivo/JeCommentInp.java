package draviRo.DOE22.archivo;

import draviRo.archivo.JeArchivoTxt;

/**
 * Free-text line of an INP file, kept so it is written back in its place.
 */
public class JeCommentInp implements JeComponenteInp {
    
    // Atributos protegidos
    protected String comentario;
    
    /** Archivo inp al que pertenece el comentario
     */    
    protected JeArchivoInp inp;
    
    JeCommentInp(JeArchivoInp archivo, String comment) {
        this.inp = archivo;
        this.comentario = comment;
    }

    /** Establece el comentario correspondiente a la instancia
     */
    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    /** Obtiene el comentario correspondiente a la instancia
     */
    public String getComentario() {
        return comentario;
    }

    /** Escribe el comentario en el archivo Inp que se indica
     */
    public void escribir(JeArchivoTxt archivo) {
        // Written as a single line so an embedded newline cannot split it into unrelated INP
        // lines.
        archivo.addLinea(comentario.replace('\n',' ')); // Los saltos de línea se cambian por espacios
    }
    
}
