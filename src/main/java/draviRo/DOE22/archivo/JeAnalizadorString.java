package draviRo.DOE22.archivo;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Se encarga de leer y descomponer en campos un String
 */
public class JeAnalizadorString {
	//Propiedades
	private ArrayList<String> campos; //Almacena el resultado deltexto descompuesto en campos

	private ArrayList<Character> inicioBloque; //Indica el inicio de un bloque
	private ArrayList<Character> finBloque; //Indica el fin de un bloque
	private ArrayList<Character> separador; //Indica un separador
	private ArrayList<Boolean> separadorEnCampo; //Indica si incluir o no el separador en el campo
	private ArrayList<Boolean> bloqueAnidado; //Indica si se buscan o no bloques anidados
	

	//Constructor
	public JeAnalizadorString(){
		//Inicializa las propieades
		campos = new ArrayList<String>();

		inicioBloque = new ArrayList<Character>();
		finBloque = new ArrayList<Character>();
		separador = new ArrayList<Character>();
		separadorEnCampo = new ArrayList<Boolean>();
		bloqueAnidado = new ArrayList<Boolean>();
	}
	
	//Funciones Planas
	
	/**
	 * Añade un Separador al objeto
	 * @param c El caracter que quiero añadir
	 * @param esCampo Si es true se toma el separador como si se tratara de un campo más. 
	 * 				  Con esto se pueden tomar las parejas cadena = como un único campo
	 */
	public void addSeparador(char c, boolean esCampo){
		separador.add(Character.valueOf(c));
		separadorEnCampo.add(Boolean.valueOf(esCampo));
	}
	/**
	 * Borra un separador del objeto
	 * @param c El caracter que quiero borrar
	 */
	public void delSeparador(char c){
		// If c was never added, indexOf gives -1 and remove throws IndexOutOfBoundsException.
		int ind=separador.indexOf(new Character(c));
		separador.remove(ind);
		separadorEnCampo.remove(ind);
		
	}
	/**
	 * Devuelve el separador iesimo
	 * @param i El índice deseado
	 * @return El separador iesimo
	 */
	public char getSeparador(int i){
		return separador.get(i).charValue();
	}
	/**
	 * Devuelve si el separador iesimo estará en un campo o no
	 * @param i El índice del componente deseado
	 * @return Si incluir o no el separado en el campo
	 */
	public boolean getSeparadorEnCampo(int i){
		return separadorEnCampo.get(i).booleanValue();
	}

	/**
	 * Añade un bloque al objeto
	 * @param inicio El carácter de inicio del bloque
	 * @param fin El carácter de fin del bloque
	 * @param bloquesAnidados Si el bloque buscara bloques anidados
	 */
	public void addBloque(char inicio, char fin, boolean bloquesAnidados){
		inicioBloque.add(Character.valueOf(inicio));
		finBloque.add(Character.valueOf(fin));
		bloqueAnidado.add(Boolean.valueOf(bloquesAnidados));
	}
	/**
	 * Borra un bloque del objeto
	 * @param i El índice del bloque que quiero borrar
	 */
	public void delBloque(int i){
		inicioBloque.remove(i);
		finBloque.remove(i);
		bloqueAnidado.remove(i);
		
	}
	/**
	 * Devuelve el caracter de inicio del bloque iesimo
	 * @param i El índice deseado
	 * @return El carácter de inicio de bloque iesimo
	 */
	public char getInicioBloque(int i){
		return inicioBloque.get(i).charValue();
	}
	/**
	 * Devuelve el caracter de fin del bloque iesimo
	 * @param i El índice deseado
	 * @return El carácter de fin de bloque iesimo
	 */
	public char getFinBloque(int i){
		return finBloque.get(i).charValue();
	}
	/**
	 *     Devuelve un valor que indica si al bloque iesimo se le aplica la búsqueda de bloques anidados.
	 * @param i El índice del componente deseado
	 * @return Si buscar o no bloques anidados en el bloque iesimo.
	 */
	public boolean getBloqueAnidado(int i){
		return bloqueAnidado.get(i).booleanValue();
	}

	/**
	 * Realiza el análisis y separación en campos de una cadena
	 * @param string La cadena a separar en campos
	 * @throws IOException Si un bloque anidado no se cierra
	 */
	public void analizar(String string) throws IOException{
		// Fields from an earlier call are discarded; the list returned by getCampos is this same
		// object, so it changes on the next analysis.
		campos.clear(); //Borra los campos anteriores
        String trozo="";
        boolean incluir=true, dentroBloque=false, buscarBloquesAnidados=false;
        char finBloqueActual=' ', leido;
        
        //Bucle principal
        for(int i=0; i<string.length(); i++){
        	incluir=true;
        	leido=string.charAt(i);
        	
        	// Outside a block, separators end the current field and may also be emitted as a field
        	// of their own, then the same character is tested as a block opener.
        	if(!dentroBloque){
        		//Trata separador
        		for(int j=0; j<separador.size(); j++)
        			if(leido==separador.get(j).charValue()){
        				//Es separador
        				incluir=false;
        				//Da de alta el campo por el separador
        				if(trozo.length()>0){
        					campos.add(new String(trozo));
        					trozo="";
        				}
        				//Si el separador es campo
        				if(separadorEnCampo.get(j).equals(true))
        					campos.add(new Character(leido).toString());
        				
        			}
        		//Comprueba si ha entrado en un bloque
        		for(int j=0; j<inicioBloque.size(); j++)
        			if(leido==inicioBloque.get(j).charValue()){
        				//Ha entrado en un bloque
        				dentroBloque=true;
        				// Only the last matching opener in the list sets the closer, if several
        				// share the same opening character.
        				buscarBloquesAnidados=bloqueAnidado.get(j).booleanValue();
        				finBloqueActual=finBloque.get(j).charValue(); //Indica cual es el carácter de fin
        			}
        	}
        	else{
        		//Está dentro de un bloque
        		//Comprueba si fin de bloque
        		if(leido==finBloqueActual){
        			//Da de alta el campo para el bloque completo
    				campos.add(new String(trozo+leido));
    				incluir=false;
    				trozo="";
    				dentroBloque=false;
        		}
        		else if(buscarBloquesAnidados){
        			//Busca bloques anidados y copia el texto adjunto sin análisis
        				for(int j=0; j<inicioBloque.size(); j++)
    	        			if(leido==inicioBloque.get(j).charValue()){
    	        				//Ha entrado en un bloque
    	        				//Busca el fin del bloque correspondiente, saltando los del mismo tipo anidados en él
    	        				int cierraBloque = -1, nivel = 1;
    	        				for(int k=i+1; k<string.length() && cierraBloque==-1; k++){
    	        					if(string.charAt(k)==finBloque.get(j).charValue()) nivel--;
    	        					else if(string.charAt(k)==inicioBloque.get(j).charValue()) nivel++;
    	        					if(nivel==0) cierraBloque=k;
    	        				}
    	        				if(cierraBloque==-1){
    	        					throw new IOException("Bloque abierto con "+inicioBloque.get(j).charValue()+" no cerrado");
    	        				}
    	        				else{
    	        					trozo+=string.substring(i, cierraBloque+1);
    	        					incluir=false;
    	        					// Jumping i to the closer makes the loop resume just after it;
    	        					// the whole nested text was already copied into trozo.
    	        					i=cierraBloque;
    	        				}
    	        			}
        		}
        	}
        	// Characters are appended unless a separator, block end or nested copy consumed them;
        	// a block opener outside a block is still appended.
        	if(incluir) trozo=trozo+leido;
        }
        //Da de alta el último trozo si no está vacío
        if(trozo.length()>0) campos.add(new String(trozo));
	}
	/**
	 * Devuelve el número de campo que se ha separado.
	 * @return El número de campo separado.
	 */
	public int getNCampos(){
		return campos.size();
	}
	/**
	 * Devuelve el texto almacenado en el campo indicado.
	 * @param i El índice del campo cuyo texto deseamos conocer.
	 * @return Cadena de caracteres con el texto almacenado.
	 */
	public String getCampo(int i){
		assert(i<campos.size());
		return campos.get(i);
	}
	/**
	 * Compara si el texto contenido en el campo 'i' coincide con la 'cadena' deseada.
	 * @param i El índice del campo cuyo texto deseamos comparar.
	 * @param cadena La cadena a comparar
	 * @return true si la cadena coincide y false si no lo hace
	 */
	public boolean igualCampo(int i, String cadena){
		if(campos.get(i).equals(cadena))
			return true;
		else
			return false;
	}
	/**
	 * Devuelve el ArrayList de campos
	 * @return La lista de campos
	 */
	public ArrayList<String> getCampos() { return campos; }
	//Funciones estáticas
	//Prueba la clase
	/**
	 * Realiza la prueba del objeto contenido
	 * @param args
	 */
	@SuppressWarnings("static-access")
	public static void main(String[] args) {

		try{
			String string="Hola (me llamo \"Pepito (gonzalez)\") \n Juan";
	        JeAnalizadorString analizador=new JeAnalizadorString();
	        analizador.addBloque('(',')',true);
	        analizador.addBloque('\"','\"',false);
	        analizador.addSeparador('\n',false);
	        analizador.addSeparador(' ',false);
	        analizador.analizar(string);
	        for(int i=0; i<analizador.getNCampos(); i++) System.out.println(analizador.getCampo(i));
			
		}
		catch( Exception E ){
			E.printStackTrace();
		}

	}

}
